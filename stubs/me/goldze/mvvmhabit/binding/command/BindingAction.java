package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for mvvmhabit's BindingAction.
 */
public interface BindingAction {
    void call();
}
