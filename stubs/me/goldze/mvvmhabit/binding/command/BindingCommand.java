package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for mvvmhabit's BindingCommand: runs its action when a bound view is clicked.
 */
public class BindingCommand {
    private final BindingAction action;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public void execute() {
        action.call();
    }
}
