// Stand-in for the searchbox dialog's IOnSearchClickListener (com.wyt.searchbox.custom), written from this app's callers.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
