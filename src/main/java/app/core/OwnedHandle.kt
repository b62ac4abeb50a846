package app.core

import com.bilibili.lib.nirvana.core.internal.bridge.HasHandle

/**
 * An object that targets a device hold by [owner].
 */
public interface OwnedHandle : UpnpController, HasHandle {
  /**
   * The UPnP device which holds current handle.
   */
  public val owner: NirvanaDevice
}
