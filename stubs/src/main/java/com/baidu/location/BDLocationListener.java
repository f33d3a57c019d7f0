// Stand-in for Baidu location (com.baidu.location): told of each location result.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
