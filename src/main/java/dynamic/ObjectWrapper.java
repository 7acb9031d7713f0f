/*
 * Passes an arbitrary object across Binder as a binder with no calls. wrap makes a stub holding
 * the object. asInterface turns a received binder back into an ObjectWrapper: it reuses the stub
 * when the binder comes from this process and makes a proxy otherwise. unwrap returns the held
 * object, but only from a stub.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.binder.BinderProxy;
import internal.binder.BinderStub;

/**
 * A binder that stands for one object, such as the fragment handed to the creator or a marker
 * icon's resource id. It has no calls; only the side that made it can unwrap it.
 */
public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        /**
         * Null is accepted here and comes back as null from unwrap.
         */
        private final Object wrapped;

        private ObjectWrapperStub(Object wrapped) {
            super(DESCRIPTOR);
            this.wrapped = wrapped;
        }

        public static ObjectWrapper wrap(Object object) {
            return new ObjectWrapperStub(object);
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            // Stubs attach no local interface, so an in-process wrapper is recognised by its class.
            if (binder instanceof ObjectWrapper) {
                return (ObjectWrapper) binder;
            }
            // A proxy has nothing to call and cannot be unwrapped.
            return new ObjectWrapperProxy(binder);
        }

        public static Object unwrap(ObjectWrapper wrapper) {
            if (wrapper instanceof ObjectWrapperStub) {
                return ((ObjectWrapperStub) wrapper).wrapped;
            }
            // A proxy for another process holds no object here, so unwrapping it throws.
            throw new IllegalArgumentException("Only a wrapper made in this process can be unwrapped");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Every call code is unknown, so only Binder's own codes, passed on by BinderStub, get
            // an answer.
            return false;
        }
    }

    final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
        ObjectWrapperProxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
