/*
 * Unwraps typed results from protocol replies. Each static method checks that a Reply is the
 * expected reply subclass, casts it and returns its result; otherwise it throws
 * IllegalArgumentException naming the expected type. Callers use it after a request returns, to
 * turn the generic Reply into a boolean, a collection, a string, a number, a Uuid or a plain
 * object.
 */
package com.fensalor.jms.client.transport.helper;

import com.fensalor.jms.client.transport.Reply;
import com.fensalor.jms.client.transport.reply.BooleanReply;
import com.fensalor.jms.client.transport.reply.HashSetReply;
import com.fensalor.jms.client.transport.reply.IntReply;
import com.fensalor.jms.client.transport.reply.LinkedListReply;
import com.fensalor.jms.client.transport.reply.ListReply;
import com.fensalor.jms.client.transport.reply.LongReply;
import com.fensalor.jms.client.transport.reply.SerializableObjectReply;
import com.fensalor.jms.client.transport.reply.StringReply;
import com.fensalor.jms.client.transport.reply.UuidReply;
import com.fensalor.util.Uuid;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class ProtocolHelper {
	/**
	 * Private constructor: the class holds only static methods and is not meant to be
	 * instantiated.
	 */
	private ProtocolHelper() {
	}
	
	/**
	 * A null reply fails the instanceof test, so it gives IllegalArgumentException rather than
	 * NullPointerException; the same holds for every method below.
	 */
	public static boolean getBooleanFromReply(Reply reply) {
		if(reply instanceof BooleanReply)
			return ((BooleanReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not BooleanReply.");
	}
	
	public static HashSet getHashSetFromReply(Reply reply) {
		if(reply instanceof HashSetReply)
			return ((HashSetReply)reply).getResults();
		else
			throw new IllegalArgumentException("The type of reply is not HashSetReply.");
	}
	
	public static List getListFromReply(Reply reply) {
		if(reply instanceof ListReply)
			return ((ListReply)reply).getResults();
		else
			throw new IllegalArgumentException("The type of reply is not ListReply.");
	}
	
	public static LinkedList getLinkedListFromReply(Reply reply) {
		if(reply instanceof LinkedListReply)
			return ((LinkedListReply)reply).getResults();
		else
			throw new IllegalArgumentException("The type of reply is not LinkedListReply.");
	}
	
	public static String getStringFromReply(Reply reply) {
		if(reply instanceof StringReply)
			return ((StringReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not StringReply.");
	}
	
	/**
	 * The result is returned as a primitive long, so callers get a number directly rather than a
	 * wrapper object.
	 */
	public static long getLongFromReply(Reply reply) {
		if(reply instanceof LongReply)
			return ((LongReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not LongReply.");
	}
	
	public static int getIntFromReply(Reply reply) {
		if(reply instanceof IntReply)
			return ((IntReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not IntReply.");
	}
	
	public static Uuid getUuidFromReply(Reply reply) {
		if(reply instanceof UuidReply)
			return ((UuidReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not UuidReply.");
	}
	
	/**
	 * The result is typed as Object, so the caller must cast it to the class it expects.
	 */
	public static Object getSerializableObjectFromReply(Reply reply){
		if(reply instanceof SerializableObjectReply)
			return ((SerializableObjectReply)reply).getResult();
		else
			throw new IllegalArgumentException("The type of reply is not SerializableObjectReply.");
	}
}
