// Stand-in for Fabric's kit base class (see Fabric.java).
package io.fabric.sdk.android;

public abstract class Kit {
}
