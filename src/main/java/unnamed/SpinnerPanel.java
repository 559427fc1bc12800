package unnamed;

import java.util.function.IntConsumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Groups a label and a number spinner in one panel and reports each value to an IntConsumer. The
 * callback runs once during construction and again on every spinner change. setValue clamps its
 * input to the model's bounds before storing it, which also triggers the callback when the value
 * changes.
 */
public class SpinnerPanel implements PanelProvider {
    public JPanel panel;
    public JLabel label;
    public SpinnerNumberModel model;
    public JSpinner spinner;
    private static int[] constants;

    static {
        initConstants();
    }

    public SpinnerPanel(String labelText, SpinnerNumberModel model, IntConsumer onUpdate) {
        this.label = new JLabel(labelText);
        this.model = model;
        this.spinner = new JSpinner();
        this.spinner.setModel(this.model);
        
        // Fires on every model change, including changes made through setValue.
        this.spinner.addChangeListener((changeEvent) -> onUpdate.accept(getValue()));
        ((JSpinner.DefaultEditor)this.spinner.getEditor()).getTextField().setColumns(constants[0]);
        
        this.panel = new JPanel();
        this.panel.add(this.label);
        this.panel.add(this.spinner);
        // Reports the starting value once, since no change event fires for the model's initial
        // value.
        onUpdate.accept(getValue());
    }

    /**
     * Applies the upper bound first and then the lower bound. clamp(15, 0, 10) gives min(15, 10) =
     * 10, then max(10, 0) = 10. If min exceeds max, min wins.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(Math.min(value, max), min);
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0x49 ^ 0x4e;
    }

    public int getValue() {
        // The cast assumes the model holds Integer values; any other Number type throws
        // ClassCastException.
        return (Integer)spinner.getValue();
    }

    public void setValue(int value) {
        // Unboxing requires both bounds to be Integer. A model without a minimum or maximum makes
        // the null bound throw NullPointerException.
        model.setValue(clamp(value, (Integer)model.getMinimum(), 
            (Integer)model.getMaximum()));
    }

    public JSpinner getSpinner() {
        return spinner;
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }
}
