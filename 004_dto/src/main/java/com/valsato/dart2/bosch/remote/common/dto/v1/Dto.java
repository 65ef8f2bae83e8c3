/*
 * Common root type of every message. Writing any implementation through this type adds a _type
 * property naming its class, and reading JSON uses that property to choose the class to build. The
 * interface declares no methods, so its annotations are the whole contract.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "_type")
@JsonSubTypes({ @JsonSubTypes.Type(value = SettingsDtoImpl.class), @JsonSubTypes.Type(value = ConnectRequestDto.class),
        @JsonSubTypes.Type(value = ConnectResponseDtoImpl.class), @JsonSubTypes.Type(value = KeyEventDtoImpl.class),
        @JsonSubTypes.Type(value = MouseEventDto.class), @JsonSubTypes.Type(value = MouseWheelDto.class),
        @JsonSubTypes.Type(value = ScreenChangeDto.class),
        // Dongle
        @JsonSubTypes.Type(value = DongleDto.class), @JsonSubTypes.Type(value = DongleAvailableRequestDto.class),
        @JsonSubTypes.Type(value = DongleAvailableResponseDto.class),
        @JsonSubTypes.Type(value = DongleDecryptRequestDto.class),
        @JsonSubTypes.Type(value = DongleDecryptResponseDto.class),
        @JsonSubTypes.Type(value = DongleEncryptRequestDto.class),
        @JsonSubTypes.Type(value = DongleEncryptResponseDto.class),
        @JsonSubTypes.Type(value = DongleIdRequestDto.class), @JsonSubTypes.Type(value = DongleIdResponseDto.class),
        @JsonSubTypes.Type(value = DongleInitDto.class),
        @JsonSubTypes.Type(value = DonglePropertiesRequestDto.class),
        @JsonSubTypes.Type(value = DonglePropertiesResponseDto.class),
        @JsonSubTypes.Type(value = ConfigUpdateDto.class), @JsonSubTypes.Type(value = DisconnectDto.class),
        @JsonSubTypes.Type(value = PingRequestDto.class), @JsonSubTypes.Type(value = PingResponseDto.class) })
public interface Dto {

    // constants are irrelevant as this is just a marker interface
}
