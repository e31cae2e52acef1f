/*
 * Holds two FilterPass objects, one built with true and one with false. setIntensity sets the same
 * intensity on both under a lock, so two concurrent setIntensity calls cannot interleave between
 * the two passes.
 */
package com.lansosdk.LanSongFilter;

/**
 * group filter
 */
public class FilterGroup extends BaseFilter {

    protected FilterPass primary = null;
    protected FilterPass secondary = null;
    private final Object lock = new Object();


    public FilterGroup(){
        primary = new FilterPass(true);
        secondary = new FilterPass(false);
    }

    public void  setIntensity(float intensity){
        synchronized (lock) {
        	primary.setIntensity(intensity);
        	secondary.setIntensity(intensity);
        }
    }
    public FilterPass getPrimary() {
        return primary;
    }

    public FilterPass getSecondary() {
        return secondary;
    }


}
