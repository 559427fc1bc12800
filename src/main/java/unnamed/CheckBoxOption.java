/*
 * Wraps a JCheckBox and its caption label in one JPanel, which it exposes through PanelProvider.
 * It reports each change of the box's state to a caller-supplied Consumer.
 */
package unnamed;

import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CheckBoxOption implements PanelProvider {
  public JCheckBox checkBox = new JCheckBox();
  public JPanel panel;

  public CheckBoxOption(String primaryLabel, Consumer<Boolean> onClick) {
    // A ChangeListener fires on any button-model change, not only on clicks, so onClick can
    // receive the same value more than once.
    checkBox.addChangeListener(c -> onClick.accept(isChecked()));
    JLabel title = new JLabel(primaryLabel);
    panel = new JPanel();
    panel.add(title);
    panel.add(checkBox);
  }

  @Override
  public JPanel getPanel(){
    return this.panel;
  }

    public CheckBoxOption(String primaryLabel, boolean enabledDefault, Consumer<Boolean> onClick){
      this(primaryLabel,onClick);
      // The default is set after the listener is attached in the delegated constructor, so onClick
      // already receives it.
      checkBox.setSelected(enabledDefault);
    }


    public boolean isChecked(){
      return checkBox.isSelected();
    }

  public void setChecked(boolean isChecked) {
    checkBox.setSelected(isChecked);
  }

  public JCheckBox getCheckBox() {
    return checkBox;
  }
}
