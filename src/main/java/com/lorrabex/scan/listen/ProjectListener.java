package com.lorrabex.scan.listen;

/**
 * Lets a project page's fragments change the host's menu and ask it to refresh them.
 */
public interface ProjectListener {
    void ChangeMenu(String menu);

    /**
     * menu and type are plain strings; the host decides what each means.
     */
    void FragmentRefresh(String type);
}
