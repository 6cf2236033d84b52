// Stand-in for Baidu Map's CoordType (service not available here): the coordinate system map positions use.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
