// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.manager;

/** Whether the SDK logs (Logger2 reads it once). */
public class DebugConfig {
    public static boolean isDebug = false;
}
