/*
 * Concrete properties request; inherits the random UUID id from DongleDtoImpl.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class DonglePropertiesRequestDtoImpl extends DongleDtoImpl implements DonglePropertiesRequestDto {

}
