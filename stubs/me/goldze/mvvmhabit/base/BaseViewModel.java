package me.goldze.mvvmhabit.base;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for mvvmhabit's BaseViewModel: holds the model and the view model's subscriptions.
 */
public class BaseViewModel<M> {
    protected M model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application, M model) {
        this.model = model;
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }
}
