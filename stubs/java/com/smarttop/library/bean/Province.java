// Stand-in for the smarttop address selector's Province bean (com.smarttop.library): a province.
// Own code, written from the app's callers.
package com.smarttop.library.bean;

public class Province {
    public int id;
    public String name;
}
