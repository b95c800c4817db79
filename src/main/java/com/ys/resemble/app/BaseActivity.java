/*
 * Base screen that joins a layout, a view model and a binding. onCreate inflates initContentView
 * and takes initViewModel. It then builds the binding class given as the first type argument over
 * the root view and sets the view model on it under initVariableId. Last, it registers for
 * connectivity broadcasts and calls initData. Each screen stays on the AppManager stack from
 * onCreate to onDestroy, and onDestroy also unregisters the receiver.
 */
package com.ys.resemble.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ComponentActivity;
import androidx.databinding.ViewDataBinding;

import com.ys.resemble.R;

import java.lang.reflect.ParameterizedType;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.AppManager;

/**
 * Base of the screens: content view, view model, binding, open-screen list, network dialog.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends ComponentActivity {
    public VM viewModel;
    private AlertDialog netChangeDialog;
    private final BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION is sticky, so registering replays the last broadcast at once;
            // skipping that replay means netChangeListener runs only for broadcasts sent after
            // registration.
            if (!isInitialStickyBroadcast()) {
                netChangeListener();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        View root = getLayoutInflater().inflate(initContentView(savedInstanceState), null);
        setContentView(root);
        // Created before the binding so that setVariable below gets a non-null view model.
        viewModel = initViewModel();
        Class<?> type = getClass();
        // Climbs to the nearest superclass declared with type arguments; V must appear there as a
        // concrete class, because a type variable fails the Class cast.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        try {
            //V's constructor takes the root view
            Class<?> binding = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
            ((ViewDataBinding) binding.getConstructor(View.class).newInstance(root)).setVariable(initVariableId(), viewModel);
        } catch (ReflectiveOperationException e) {
            // V needs a public constructor taking one View; a missing or throwing one ends
            // onCreate with IllegalStateException.
            throw new IllegalStateException(e);
        }
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initData();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initData() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void netChangeListener() {
    }

    public void showNetChangeDialog() {
        netChangeDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.net_change)
                .setCancelable(false)
                .setPositiveButton(R.string.exit, (dialog, which) -> exitNetChangeDialog())
                .show();
    }

    public boolean isNetChangeDialogShow() {
        return netChangeDialog != null && netChangeDialog.isShowing();
    }

    /**
     * Precondition: showNetChangeDialog has run, since netChangeDialog is null until then.
     */
    public void exitNetChangeDialog() {
        netChangeDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netChangeReceiver);
        AppManager.getAppManager().removeActivity(this);
    }
}
