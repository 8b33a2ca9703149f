package com.galroro.tesla.proxy.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface. Caller and callee must use the same descriptor string and transaction codes.
 */
public interface IBringForegroundTrick
  extends IInterface
{
  void bringForeground()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IBringForegroundTrick
  {
    public Stub()
    {
      attachInterface(this, "com.galroro.tesla.proxy.aidl.IBringForegroundTrick");
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // 1598968902 is the interface descriptor transaction
      if (code != 1598968902)
      {
        // Code 1 is the only method transaction. Every other code goes to Binder's default
        // handling.
        if (code != 1)
        {
          boolean handled = super.onTransact(code, data, reply, flags);
          return handled;
        }
        // Rejects a parcel written for a different interface descriptor before running the call.
        data.enforceInterface("com.galroro.tesla.proxy.aidl.IBringForegroundTrick");
        bringForeground();
        // The caller reads this status header first. The method returns void, so nothing follows
        // it.
        reply.writeNoException();
        return true;
      }
      // Replies with the descriptor so the caller can check which interface it reached.
      reply.writeString("com.galroro.tesla.proxy.aidl.IBringForegroundTrick");
      return true;
    }
  }
}
