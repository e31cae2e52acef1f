// Stand-in for the smarttop address selector's County bean (com.smarttop.library): a district or county of a city.
// Own code, written from the app's callers.
package com.smarttop.library.bean;

public class County {
    public int id;
    public int city_id;
    public String name;
}
