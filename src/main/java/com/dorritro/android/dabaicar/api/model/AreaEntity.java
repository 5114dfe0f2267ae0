/*
 * Serializable region tree: a version plus top-level items, each holding an id, a name and nested
 * child items.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaEntity implements Serializable {
	public String version;
	public ArrayList<Item> area; //省
	
	/**
	 * 省市区
	 * */
	public static class Item implements Serializable {
		public String _id; //编号
		public String name; //名称
		public ArrayList<Item> son;
		
		@Override
		public String toString() {
			return name;
		}

		/**
		 * Throws when son is null or position is out of range.
		 */
		public Item get(int position) {
			return son.get(position);
		}
	}

}
