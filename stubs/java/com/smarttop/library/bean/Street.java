// Stand-in for the smarttop address selector's Street bean (com.smarttop.library): a street or
// town of a district (the shipped region data has none). Own code, written from the app's callers.
package com.smarttop.library.bean;

public class Street {
    public String name;
}
