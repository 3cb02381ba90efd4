// Stand-in for the es.aragon sign-in roles (sign-in is not rebuilt).
package es.aragon.auth;

public enum Role {
	ADMINISTRADOR, CONSULTA
}
