package org.elbetor.disposal.service.impl;

import es.aragon.service.dto.assembler.BaseDTOAssembler;

import org.marc4j.marc.ControlField;
import org.marc4j.marc.MarcFactory;
import org.marc4j.marc.Record;
import org.marc4j.utils.MarcBuilder;
import org.elbetor.disposal.domain.Disposal;
import org.elbetor.disposal.service.dto.DisposalDTO;

/**
 * Maps between Disposal and DisposalDTO. When merging, the MARC record also gets a 001 control
 * field that holds the entity id.
 */
public class DisposalDTOAssembler extends BaseDTOAssembler<Disposal, DisposalDTO> {

     // 001
    private static final String CONTROL_FIELD_TAG = "001";
    private static MarcFactory factory = MarcFactory.newInstance();

    @Override
    public DisposalDTO toDTO(Disposal domainObject) {
        DisposalDTO dto = new DisposalDTO(domainObject.getTitle());
        dto.setIdEntity(domainObject.getIdEntity());
        dto.setMarcRecord(domainObject.getMarcRecord());
        return dto;
    }

    /**
     * A null domainObject yields a new Disposal. Title and idEntity are copied from the DTO even
     * when they are null.
     */
    public Disposal mergeDTO(Disposal domainObject, DisposalDTO dto) {
        if (domainObject == null) {
            domainObject = new Disposal();
        }
        domainObject.setTitle(dto.getTitle());
        domainObject.setIdEntity(dto.getIdEntity());

        // The entity is given the DTO's own record object when one is present, with the 001 field
        // appended to it.
        domainObject.setMarcRecord(generateOrUpdateMarcRecordWithId(dto));

        return domainObject;
    }

    /**
     * Genera o actualiza el registro que contiene el Marc
     * Carga el record del disposal, y añade un campo que contiene el idEntity
     * si el disposal tiene idEntity
     */
    private Record generateOrUpdateMarcRecordWithId(DisposalDTO dto) {
        // 1. Recuperar el marc. Si no viene el marc, generar marc empty
        Record record = dto.getMarcRecord();
        // With no record in the DTO, a record holding only a leader is built so the id can still
        // be stored.
        if (record==null)
            record = buildEmptyMarcRecord();

        // 2. Obtenemos el id de disposal para insertarlo en el campo 001
        Integer idEntity = dto.getIdEntity();
        insertIdEntityIntoMarcRecord(record, idEntity);

        return record;
    }

    private void insertIdEntityIntoMarcRecord(Record record, Integer idEntity){
        // A null id, as on a disposal not yet saved, leaves the record unchanged.
        if (idEntity!=null) {
            // For example, idEntity 42 gives control field 001 with data "42".
            ControlField field = factory.newControlField(CONTROL_FIELD_TAG, Integer.toString(idEntity));
            record.addVariableField(field);
        }
    }

    private Record buildEmptyMarcRecord(){
        return MarcBuilder.get()
                .addLeader("00000nam a2200000 a 4500")
                .build();

    }       
}
