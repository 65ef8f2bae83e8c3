/*
 * Has no fields, so a ping request carries no data.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public class PingRequestDtoImpl implements PingRequestDto {

}
