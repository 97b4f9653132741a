// Stand-in for the billing SDK's order callback: run with the pay id when an order ends.
package com.zes.callback;

public interface OrderCallback {
    void execute(String result);
}
