// Stand-in for the billing SDK's prop listener: the SDK hands it the name of a prop to deliver.
package com.zes.callback;

public interface IssuePropListener {
    boolean issueProp(String proName, boolean isSuccess);
}
