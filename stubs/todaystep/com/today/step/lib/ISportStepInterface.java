// Stand-in for the step counter library's AIDL interface of its service (as the app's fork has it), written by
// hand: the service lives in the app's process, so a bound binder is the Stub itself.
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {
    /** Today's steps so far. */
    int getCurrentTimeSportStep() throws RemoteException;

    /** Today's readings as a JSON array of {today, sportDate, stepNum}. */
    String getTodaySportStepArray() throws RemoteException;

    void setTargetsteps(String steps) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISportStepInterface) return (ISportStepInterface) local;
            throw new IllegalArgumentException("not a step service binder in this process");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
