package me.goldze.mvvmhabit.bus.event;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for mvvmhabit's SingleLiveEvent: a live event that call() sends without a value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public void call() {
        setValue(null);
    }
}
