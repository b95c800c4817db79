package androidx.databinding;

/**
 * Stand-in for data binding's ViewDataBinding: a hand-written binding takes its variable here.
 */
public abstract class ViewDataBinding {
    public abstract boolean setVariable(int variableId, Object value);
}
