// Stand-in for the native CAS engine: the math engine the program installs for plug-ins.
package com.ti.et.nav.math;

import com.ti.education.nspirejdk.math.IMathEngine;

public class TINSpireCASMathEngine implements IMathEngine {

	public TINSpireCASMathEngine() {
	}
}
