/*
 * Shows a list in a JList inside a scroll pane on a panel. The JList holds a Vector copy of the
 * items, so edits to the backing list appear only when refresh runs. The remove callback chained
 * in setOnRemove runs refresh after each removal. The static getters expose the JList and the
 * backing list to other code.
 */
package unnamed;

import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BreakListView<T> implements PanelProvider {
    private final List<T> items;
    private final JList<T> jList = new JList<>();
    private final JPanel panel = new JPanel();

    public BreakListView(List<T> items) {
        this.items = items;
        refresh();
        panel.add(new JScrollPane(jList));
    }

    // a left double-click on an entry hands it to onRemove, then the list shows what is left
    public void setOnRemove(Consumer<T> onRemove) {
        jList.addMouseListener(new ListClickListener(this, onRemove.andThen(removed -> refresh())));
    }

    private void refresh() {
        // The Vector is a copy taken at this moment, so list changes made later stay hidden until
        // refresh is called again.
        jList.setListData(new Vector<>(items));
    }

    public static <T> JList<T> getJList(BreakListView<T> view) {
        return view.jList;
    }

    public static <T> List<T> getItems(BreakListView<T> view) {
        return view.items;
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }
}
