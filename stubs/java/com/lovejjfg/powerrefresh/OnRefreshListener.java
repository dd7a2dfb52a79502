/* Stand-in for the PowerRefreshLayout library (com.lovejjfg.powerrefresh), which Maven Central does not serve. */
package com.lovejjfg.powerrefresh;

public interface OnRefreshListener {
    void onRefresh();
}
