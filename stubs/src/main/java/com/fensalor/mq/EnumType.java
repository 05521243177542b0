// Stand-in for the router's EnumType: a named constant, equal by class and name.
package com.fensalor.mq;

import java.io.Serializable;

public class EnumType implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;

	protected EnumType(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((EnumType) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
