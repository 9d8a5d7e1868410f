// Stand-in for the obfuscated ad-event object of the ad-verification SDK, as IasTracker calls it: records each call by its method name.
package com.a.a.a.a.h;

import java.util.ArrayList;
import java.util.List;

public class a {
	public final List<String> calls = new ArrayList<String>();

	public void a(int volume) {
		calls.add("a(" + volume + ")");
	}

	public void a_() {
		calls.add("a_");
	}

	public void b_() {
		calls.add("b_");
	}

	public void c_() {
		calls.add("c_");
	}

	public void d_() {
		calls.add("d_");
	}

	public void e() {
		calls.add("e");
	}

	public void f() {
		calls.add("f");
	}

	public void g() {
		calls.add("g");
	}

	public void h() {
		calls.add("h");
	}

	public void i() {
		calls.add("i");
	}

	public void j() {
		calls.add("j");
	}

	public void k() {
		calls.add("k");
	}

	public void l() {
		calls.add("l");
	}
}
