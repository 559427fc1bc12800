/*
 * Mouse listener for the list inside a BreakListView. On a left-button double click, it reads the
 * selected index from the view's JList and passes the entry at that index in the view's item list
 * to the consumer.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;

public class ListClickListener extends MouseAdapter {
    public final BreakListView listView;
public final Consumer consumer;
  
  private static int[] indices;
  
  static {
    
    initIndices();
  }
  
  public ListClickListener(BreakListView listView, Consumer consumer){
        this.listView = listView;
        this.consumer = consumer;
    }
  
    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
      // indices[0] is 1, the value of MouseEvent.BUTTON1, so clicks from other buttons are
      // ignored.
      if (isNotEqual((mouseEvent.getButton()), (indices[0]))) {
        return;
      }
      
      // a double click hands the selected entry to the consumer
      if(isEqual(mouseEvent.getClickCount(), indices[1])){
      // Only a click count of exactly indices[1], which is 2, gets here; a third quick click
      // reports 3 and is ignored.
      int selectedIndex = BreakListView.getJList(listView).getSelectedIndex();
      // An index of -1 means nothing is selected.
      if (selectedIndex < 0) {
        return;
      }
      // Relies on the item list and the JList sharing the same indexes.
      Object selectedObject = BreakListView.getItems(listView).get(selectedIndex);
      consumer.accept(selectedObject);
      
      }
 
    }
  
  private static boolean isNotEqual(int leftArg, int rightArg) {
    return leftArg != rightArg;
  }
  
  private static boolean isEqual(int leftArg, int rightArg) {
    return leftArg == rightArg;
  }
  
  private static void initIndices() {
    indices = new int[2];
    indices[0] = " ".length();
    indices[1] = " ".length() << " ".length();
    
  }
    
}
