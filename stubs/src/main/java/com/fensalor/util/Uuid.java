// Stand-in for the maker's Uuid: a random unique id.
package com.fensalor.util;

import java.io.Serializable;
import java.util.UUID;

public final class Uuid implements Serializable {
	private static final long serialVersionUID = 1L;

	private final UUID value;

	private Uuid(UUID value) {
		this.value = value;
	}

	public static Uuid create() {
		return new Uuid(UUID.randomUUID());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Uuid && ((Uuid) o).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
