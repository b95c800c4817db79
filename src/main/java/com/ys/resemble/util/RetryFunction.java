/*
 * The count belongs to the instance and a success does not reset it, so each retryWhen chain needs
 * its own instance; errors 1 to 3 resubscribe after a 500 ms timer, and error 4 ends the chain.
 */
package com.ys.resemble.util;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

//retryWhen: 3 retries, 500 ms apart, then the error
public class RetryFunction implements Function<Flowable<Throwable>, Publisher<?>> {
    private int retries;

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(error -> ++retries > 3
                ? Flowable.error(error)
                : Flowable.timer(500, TimeUnit.MILLISECONDS));
    }
}
