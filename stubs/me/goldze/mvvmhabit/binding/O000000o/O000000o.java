package me.goldze.mvvmhabit.binding.O000000o;

/**
 * Stand-in for mvvmhabit's BindingAction.
 */
public interface O000000o {
    void O000000o();
}
