/*
 * A Swing panel pairs a label with a text field and passes the field's text to a caller's listener
 * once on construction and again on every document change. The two-argument constructor and reset
 * take their text from a static defaults array, which the static initializer fills using xorDecode
 * and decryptBlowfish.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LabeledTextField implements PanelProvider {
    public JPanel panel;
    public JTextField textField;

    public JTextField getTextField() {
        return textField;
    }

    public void setVerticalLayout() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void reset() {
        textField.setText(defaults[1]);
    }

    public LabeledTextField(String name, String value, Consumer<String> listener) {
        // The field is at least 7 columns wide: a 3-character value gives 7 columns and a
        // 10-character value gives 10.
        textField = new JTextField(Math.max(value.length(), 7));
        textField.setText(value);
        JLabel label = new JLabel(name);
        panel = new JPanel();
        panel.add(label);
        panel.add(textField);
        textField.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {listener.accept(getText());}
            public void insertUpdate(DocumentEvent e) {listener.accept(getText());}
            public void removeUpdate(DocumentEvent e) {listener.accept(getText());}
        });
        listener.accept(value);
    }

    public String getText() {
        return textField.getText();
    }

    public LabeledTextField(String name, Consumer<String> listener) {
        this(name, defaults[0], listener);
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }


    static {
        // initNumbers must run first because initStrings indexes arrays with its values.
        initNumbers();
        initStrings();
    }

    private static int[] numbers;
    private static void initNumbers(){
        numbers = new int[4];
        numbers[0] = 7;
        numbers[1] = 0;
        numbers[2] = "1".length();
        // This is 2 (1 shifted left by 1), the size of defaults and the Cipher.init mode, where 2
        // equals Cipher.DECRYPT_MODE.
        numbers[3] = "1".length() << "1".length();
    }
    //Encrypted Strings
    private static String xorDecode(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Each character is XORed with the key character at its position modulo the key length, so
        // with a 3-character key the fifth character uses keyChars[1].
        for (int i = numbers[1], j = 0; i < encodedString.toCharArray().length; i++, j++) {result.append((char) (encodedString.toCharArray()[i] ^ keyChars[j % keyChars.length]));}
        return String.valueOf(result);
    }
    private static String decryptBlowfish(String encryptedText, String userKey) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(userKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(numbers[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {e.printStackTrace();}
        return null;
    }


    private static String[] defaults;
    private static void initStrings() {
        defaults = new String[numbers[3]];
        defaults[numbers[1]] = xorDecode("", "");
        defaults[numbers[2]] = decryptBlowfish("", "");
    }
}
