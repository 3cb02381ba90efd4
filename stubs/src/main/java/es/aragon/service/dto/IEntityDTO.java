// Stand-in for the es.aragon framework's DTO type (not served by any registry).
package es.aragon.service.dto;

public interface IEntityDTO {

	Integer getIdEntity();
}
