/*
 * Manages disposals whose title is stored inside their MARC record. saveEntity reads the title
 * from datafield 400 subfield a and rejects it when it is empty or already used by another
 * disposal. It then copies the title onto the DTO and hands the DTO to the base entity service.
 * Conversions between Disposal and DisposalDTO go through DisposalDTOAssembler, whose mergeDTO
 * copies the DTO title onto the entity and writes idEntity into control field 001. Both
 * collaborators are set through setters and must be present before saving, searching or
 * converting.
 */
package org.elbetor.disposal.service.impl;

import static org.elbetor.disposal.service.DisposalServiceException.DisposalServiceExceptionKey.DISPOSAL_SERVICE_ENTITY_EXISTS;
import static org.elbetor.disposal.service.DisposalServiceException.DisposalServiceExceptionKey.DISPOSAL_SERVICE_MUST_HAVE_A_TITLE;

import es.aragon.repository.IEntityRepository;
import es.aragon.service.impl.EntityServiceImpl;
import es.aragon.service.utils.TransactionManagement;
import es.aragon.utils.Args;
import es.aragon.utils.Assert;
import es.aragon.utils.Strings;

import java.util.Collection;
import java.util.List;

import org.marc4j.marc.DataField;
import org.marc4j.marc.Record;
import org.marc4j.marc.Subfield;
import org.elbetor.disposal.domain.Disposal;
import org.elbetor.disposal.repository.IDisposalRepository;
import org.elbetor.disposal.service.DisposalServiceException;
import org.elbetor.disposal.service.IDisposalService;
import org.elbetor.disposal.service.dto.DisposalDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalCountResponseDTO;
import org.elbetor.disposal.service.search.SearchDisposalRequestDTO;
import org.elbetor.disposal.service.search.SearchDisposalResponseDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion del Servicio de acceso a los disposals.
 */
@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
public class DisposalServiceImpl extends EntityServiceImpl<Disposal, DisposalDTO> implements IDisposalService {

    private static final Logger log = LoggerFactory.getLogger(DisposalServiceImpl.class);

    /* Repositorio de Disposal */
    private IDisposalRepository disposalRepository;

    /* Ensamblador de DTO */
    private DisposalDTOAssembler disposalDTOAssembler;

    /**
     * MARC tag of the datafield whose subfield a holds the title; only the first field with this
     * tag is read.
     */
    private static String TAG_FOR_TITLE = "400";

    /**
     * {@inheritDoc}
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public DisposalDTO saveEntity(DisposalDTO entityDTO) {
        Args.requireNonNull(entityDTO, "entityDTO");

        // The method-level @Transactional overrides the class default readOnly = true, so this is
        // the one writable entry point here; the check runs before any title lookup or write.
        TransactionManagement.assertTransactionIsActive();

        // The title is taken from the MARC record's 400$a, not from the title the caller set. It
        // is validated and written onto the DTO before super.saveEntity, so mergeDTO copies the
        // record's title onto the entity.
        checkDisposalHasAValidTitle(entityDTO);

        return super.saveEntity(entityDTO);
    }


    /**
     * Comprueba si el disposal tiene un titulo valido y no duplicado,
     * si es asi, lo asigna al DTO
     *
     */
    private void checkDisposalHasAValidTitle(DisposalDTO entityDTO) {
        // Null when the record, its 400 field or that field's subfield a is missing.
        String disposalTitle = getDisposalTitleFromMarcRecord(entityDTO);
        if (Strings.isEmpty(disposalTitle)) {
            throw new DisposalServiceException(DISPOSAL_SERVICE_MUST_HAVE_A_TITLE);
        }
        // Si cambia el titulo comprobamos que no este duplicado
        if(entityDTO.getIdEntity() != null) {
            Disposal oldDisposal = disposalRepository.findEntityById(entityDTO.getIdEntity());

            // For an existing disposal the duplicate search runs only when the title changed,
            // because existTitle would otherwise find the disposal's own stored title. Example:
            // stored "Acta" with 400$a "Acta" skips the search, while 400$a "Bando" searches for
            // "Bando".
            if (!disposalTitle.equals(oldDisposal.getTitle())) {
                checkTitleDuplicated(entityDTO, disposalTitle);
            }
        }
        // Si no tiene id es que va a crear un disposal luego hay que chequearlo
        else {
            // A new disposal has no id yet, so any stored disposal with this title counts as a
            // duplicate.
            checkTitleDuplicated(entityDTO, disposalTitle);
        }

        // Seteamos el titulo para que cree el disposal con el titulo.
        entityDTO.setTitle(disposalTitle);
    }

    /**
     * Throws DISPOSAL_SERVICE_ENTITY_EXISTS with the title whenever the repository holds any
     * disposal with that title. It does not look at which disposal that is, so callers skip it
     * when the title is unchanged.
     */
    private void checkTitleDuplicated(DisposalDTO disposalDTO, String disposalTitle) {

        if(log.isDebugEnabled()) {
            log.debug("Checking title: {} for disposal #{}", disposalTitle,  disposalDTO.getIdEntity());
        }

        // Empty titles are never searched for.
        if (!Strings.isEmpty(disposalTitle)) {
            if(log.isDebugEnabled()) {
                log.debug("Searching duplicated title");
            }

            if (disposalRepository.existTitle(disposalTitle)) {
                if(log.isDebugEnabled()) {
                    log.debug("Found Disposal with the same title", disposalTitle);
                }
                throw new DisposalServiceException(DISPOSAL_SERVICE_ENTITY_EXISTS, disposalTitle);

            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Disposal getNewEntity() {
        return new Disposal();
    }

    /**
     * {@inheritDoc}
     */
    public IEntityRepository<Disposal> getRepository() {
        return disposalRepository;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Disposal mergeDTO(Disposal entity, DisposalDTO dto) {
        // The assembler creates a Disposal when entity is null, and adds control field 001 with
        // the DTO idEntity when that id is set. When the DTO has no MARC record it starts from an
        // empty one.
        return disposalDTOAssembler.mergeDTO(entity, dto);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public DisposalDTO toDTO(Disposal entity) {
        return disposalDTOAssembler.toDTO(entity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<DisposalDTO> toDTOList(Collection<Disposal> entities) {
        // Uses the list conversion that the assembler inherits from BaseDTOAssembler.
        return disposalDTOAssembler.toDTOList(entities);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void searchDisposals(SearchDisposalRequestDTO request, SearchDisposalResponseDTO response) {
        Assert.argumentNotNull(request, "request");
        Assert.argumentNotNull(response, "response");

        if (log.isInfoEnabled()) {
            log.info("searchDisposals() - begin");
            log.info("searchDisposals() - request:{}", request);
        }

        // Ordering, paging (first, count) and the title and idEntity filters go straight to the
        // repository, and the found entities are put on the response as DTOs.
        List<Disposal> foundDisposals =
                disposalRepository.findAll(request.getOrderBy(), request.isAscending(), request.getFirst(),
                        request.getCount(), request.getTitle(), request.getIdEntity());
        response.setFoundDisposals(disposalDTOAssembler.toDTOList(foundDisposals));

        if (log.isInfoEnabled()) {
            log.info("searchDisposals() - end");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void searchDisposalsCount(SearchDisposalCountRequestDTO request, SearchDisposalCountResponseDTO response) {
        Assert.argumentNotNull(request, "request");
        Assert.argumentNotNull(response, "response");

        if (log.isInfoEnabled()) {
            log.info("searchDisposalsCount() - begin");
            log.info("searchDisposalsCount() - request:{}", request);
        }

        // Takes only the title and idEntity filters, without ordering or paging, since it counts
        // rather than lists.
        response.setNumberOfFoundDisposals(disposalRepository.countAll(request.getTitle(), request.getIdEntity()));

        if (log.isInfoEnabled()) {
            log.info("searchDisposalsCount() - end");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DisposalDTO searchDisposalByTitle(String title) {
        Assert.argumentNotNull(title, "title");

        if (log.isInfoEnabled()) {
            log.info("searchDisposalByTitle() - begin");
            log.info("searchDisposalByTitle() - title:{}", title);
        }

        Disposal disposal = disposalRepository.findByTitle(title);

        if (log.isInfoEnabled()) {
            log.info("searchDisposalByTitle() - end");
        }

        return disposalDTOAssembler.toDTO(disposal);
    }


    /*
     * PRIVATE METHODS
     * **************************************************************************
     * **********************
     */

    /**
     * Hace un parseo del MarcRecord para extraer el campo 400$a que contiene el
     * titulo del disposal
     *
     * @param dto DisposalDTO
     * @return String 400$a disposal field
     */
    private String getDisposalTitleFromMarcRecord(DisposalDTO dto) {
        // 1. Recupera Record como modelo Marc
        Record record = dto.getMarcRecord();

        // 2. Localiza un datafield '400' y de este el subcampo '$a' que contiene el titulo
        if (record != null) {
            // Stays null when the 400 field or its subfield a is absent, so a record without a
            // title yields null instead of throwing.
            String disposalTitle = null;

            // The cast relies on tag 400 being a data field, as MARC tags from 010 upward are.
            DataField dataField = (DataField) record.getVariableField(TAG_FOR_TITLE);
            if (dataField != null) {
                // Only the first subfield a is read; any further $a subfields are ignored.
                Subfield subfield = dataField.getSubfield('a');
                if (subfield != null) {
                    disposalTitle = subfield.getData();
                }
            }
            return disposalTitle;
        } else {
            return null;
        }
    }

    /*
     * SETTERS / GETTERS
     * **********************************************************************************
     * **********************
     */

    /**
     * Setter para el repositorio.
     *
     * @param disposalRepository DisposalRepository a asignar.
     */
    public void setDisposalRepository(IDisposalRepository disposalRepository) {
        // Used by saveEntity, getRepository and every search without a null check, so it must be
        // set first.
        this.disposalRepository = disposalRepository;
    }

    /**
     * Setter para el assembler
     *
     * @param disposalDTOAssembler DisposalDTOAssembler a asignar
     */
    public void setDisposalDTOAssembler(DisposalDTOAssembler disposalDTOAssembler) {
        // Used by the conversions and searches without a null check, so it must be set first.
        this.disposalDTOAssembler = disposalDTOAssembler;
    }

}
