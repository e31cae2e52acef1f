// Stand-in for the smarttop address selector's City bean (com.smarttop.library): a city of a province.
// Own code, written from the app's callers.
package com.smarttop.library.bean;

public class City {
    public int id;
    public int province_id;
    public String name;
}
