/*
 * Lets the user drag a component. The press event is saved, and each drag event moves the
 * component so that the grabbed point stays under the cursor.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class MouseDragHandler extends MouseInputAdapter {
    public MouseEvent firstMouseEvent;
    public Point componentPosition;
    @Override
    public void mousePressed(MouseEvent mouseEvent) {
      this.firstMouseEvent = mouseEvent;
    }
  
    @Override
    public void mouseDragged(MouseEvent mouseEvent) {
        Component draggedComponent = mouseEvent.getComponent();
        // Passing the stored Point lets getLocation fill it in place.
        componentPosition = draggedComponent.getLocation(componentPosition);
        // Requires mousePressed to have run first. Example: a component at (100,50), pressed at
        // (10,10) and dragged to (15,12), moves to (105,52).
        int xComponentPosition = (componentPosition.x - (this.firstMouseEvent.getX()) + mouseEvent.getX());
        int yComponentPosition = (componentPosition.y - (this.firstMouseEvent.getY()) + mouseEvent.getY());
  
      draggedComponent.setLocation(xComponentPosition, yComponentPosition);
    }
  }
