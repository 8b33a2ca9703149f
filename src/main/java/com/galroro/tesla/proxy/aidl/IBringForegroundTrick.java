/*
 * Declares a binder interface with one method and a Stub that serves it. The Stub registers under
 * the descriptor string and answers interface queries with that string. For the first call
 * transaction it runs bringForeground and writes an empty success reply.
 */
package com.galroro.tesla.proxy.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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
      if (code != INTERFACE_TRANSACTION)
      {
        // The first call transaction is the only method transaction. Every other code goes to
        // Binder's default handling.
        if (code != FIRST_CALL_TRANSACTION)
        {
          return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the parcel's token differs, so
        // bringForeground runs only for data written for this descriptor.
        data.enforceInterface("com.galroro.tesla.proxy.aidl.IBringForegroundTrick");
        bringForeground();
        reply.writeNoException();
        return true;
      }
      reply.writeString("com.galroro.tesla.proxy.aidl.IBringForegroundTrick");
      return true;
    }
  }
}
