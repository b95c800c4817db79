package me.goldze.mvvmhabit.binding.O000000o;

/**
 * Stand-in for mvvmhabit's BindingCommand: runs its action when a bound view is clicked.
 */
public class O00000Oo {
    private final O000000o action;

    public O00000Oo(O000000o action) {
        this.action = action;
    }

    public void O000000o() {
        action.O000000o();
    }
}
