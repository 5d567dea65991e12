/*
 * Declares a public class with no members, so it holds no mapping logic.
 */
package com.selritec.azero.business.mapper;

public class RecordMapper {
}
