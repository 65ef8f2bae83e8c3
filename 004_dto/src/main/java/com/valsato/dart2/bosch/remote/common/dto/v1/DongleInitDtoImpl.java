package com.valsato.dart2.bosch.remote.common.dto.v1;

/**
 * The DongleInitDTO implementation.
 * 
 */
public class DongleInitDtoImpl extends DongleDtoImpl implements DongleInitDto {

}
