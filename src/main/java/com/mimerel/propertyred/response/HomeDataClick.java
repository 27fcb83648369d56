package com.mimerel.propertyred.response;

/**
 * A service tile (purview) as the home and category replies carry it: HomeTopBean under the name
 * those replies use.
 */
public class HomeDataClick extends HomeTopBean {
}
