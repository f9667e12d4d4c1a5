// Stand-in for the native document and CAS engine's plug-in kit: the math engine plug-ins compute with.
package com.ti.education.nspirejdk.math;

public interface IMathEngine {
}
