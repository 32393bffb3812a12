/*
 * Wraps RxJava 2's own call adapter factory so that every Single or Observable an API method
 * returns fails with RetrofitException.from of the original error. get asks the wrapped factory
 * for an adapter and wraps it. Wrapper keeps that adapter's response type, so body conversion is
 * unchanged, and only rewrites the error path in adapt.
 */
package co.valmera.app.data.network.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava's call adapter whose streams fail with a RetrofitException.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // A null adapter means the RxJava factory cannot handle this return type, so returning
        // null lets Retrofit try its next factory.
        return adapter == null ? null : new Wrapper<>(adapter);
    }

    private static final class Wrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        Wrapper(CallAdapter<R, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            // Only Single and Observable get the error mapping; any other adapted type, such as
            // Completable, Maybe or Flowable, falls through with its raw error.
            if (result instanceof Single) {
                return ((Single<?>) result).onErrorResumeNext(t -> Single.error(RetrofitException.from(t)));
            }
            if (result instanceof Observable) {
                return ((Observable<?>) result).onErrorResumeNext((Throwable t) -> Observable.error(RetrofitException.from(t)));
            }
            return result;
        }
    }
}
