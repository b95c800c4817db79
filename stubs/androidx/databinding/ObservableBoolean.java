package androidx.databinding;

/**
 * Stand-in for data binding's ObservableBoolean (databinding-runtime is not on Maven Central).
 */
public class ObservableBoolean {
    private boolean value;
    private Runnable callback = () -> {
    };

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
        callback.run();
    }

    public void addOnPropertyChangedCallback(Runnable callback) {
        this.callback = callback;
    }
}
