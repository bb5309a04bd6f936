package callback;

/**
 * Local keyboard input typed into the play view: special keys as Android key codes, text as it is
 * entered.
 */
public interface SdkViewCallback {
    void onKeyDown(int keyCode);

    void onTextChanged(String text);
}
