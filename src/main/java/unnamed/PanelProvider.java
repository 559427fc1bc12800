/*
 * Contract for types that hand out a JPanel, as CheckBoxOption does.
 */
package unnamed;

import javax.swing.JPanel;

public interface PanelProvider {
    public JPanel getPanel();
  }
